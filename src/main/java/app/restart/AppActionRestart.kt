/*
 * A single AppAction instance whose toString, equals and hashCode come from data object.
 */
package app.restart

import com.quanbd.easyanr.models.AppAction

data object AppActionRestart : AppAction()
