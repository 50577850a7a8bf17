/*
 * Module-internal alias for ExpandRepository that adds no members of its own.
 */
package com.elrino.expand.internal.data.repository

import com.elrino.aigenerate.network.repository.expand.ExpandRepository

internal interface ApiRepository : ExpandRepository
