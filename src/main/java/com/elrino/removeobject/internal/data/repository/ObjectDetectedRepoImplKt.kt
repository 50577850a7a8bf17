package com.elrino.removeobject.internal.data.repository
