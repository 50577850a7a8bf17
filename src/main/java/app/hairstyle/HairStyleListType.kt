/*
 * Captures List<HairStyleModel> as a TypeToken so that Gson keeps the element type despite
 * erasure.
 */
package app.hairstyle

import com.elrino.perfectme.data.model.home.HairStyleModel
import com.google.gson.reflect.TypeToken

class HairStyleListType : TypeToken<List<HairStyleModel>>()
