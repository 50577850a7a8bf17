package com.elrino.aigenerate.network.repository.inpainting

/** In-painting has no service in this build; its provider always fails. */
interface InPaintingRepository
