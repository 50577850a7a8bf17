/*
 * Builds a Connection from a context, a config object and an ordered set of entries. An
 * UnavailableException from the constructor is wrapped in a FactoryException, so that exception
 * never leaves this method directly.
 */
package app.bridge;

import app.errors.FactoryException;
import app.errors.UnavailableException;

import app.upload.Connection;

import android.content.Context;

import java.util.LinkedHashSet;

public final class ConnectionFactory {
	public static Connection create(Context context, Object config, LinkedHashSet entries) throws FactoryException {
		try {
			return new Connection(context,config,entries);
		} catch (UnavailableException e) {
			throw new FactoryException(e);
		}
	}
}
