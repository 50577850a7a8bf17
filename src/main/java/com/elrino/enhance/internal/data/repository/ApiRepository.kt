/*
 * Module-level enhance contract with no members beyond EnhanceRepository.
 */
package com.elrino.enhance.internal.data.repository

import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository

interface ApiRepository: EnhanceRepository
