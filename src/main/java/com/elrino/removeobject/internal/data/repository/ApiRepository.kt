/*
 * Combines the remove-object and segmentation repository contracts into a single interface type.
 */
package com.elrino.removeobject.internal.data.repository

import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository

interface ApiRepository : RemoveObjectRepository, SegmentationRepository
