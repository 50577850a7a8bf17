/*
 * Carries one Gson instance as a plain holder object.
 */
package app.json

import com.google.gson.Gson

class GsonHolder(val gson: Gson)
