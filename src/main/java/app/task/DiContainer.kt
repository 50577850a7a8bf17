package app.task

/** The host's navigation container that VslEditLauncher can hold as its router (none is set by default). */
interface DiContainer
