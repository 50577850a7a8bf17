package scope

/** The Koin scope under the name that the outlined helpers (k_2) use. */
typealias ScopeContext = org.koin.core.scope.Scope
