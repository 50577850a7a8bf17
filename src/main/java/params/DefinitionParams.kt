package params

/** The Koin definition parameters under the name that the outlined helpers (k_2) use. */
typealias DefinitionParams = org.koin.core.parameter.ParametersHolder
