/*
 * A TypeToken fixed to the nullable Any type, with no added members.
 */
package app.core2

import app.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any?>()
