/*
 * Gathers the app's four lazy Koin modules into one list for loading together.
 */
package com.elrino.perfectme.di

val appModule = listOf(
    viewModelModule,
    repositoryModule,
    moduleConfigModule,
    apiFeatureModule
    )
