/*
 * Hands out a new MLOKHttpClient as the MLClient on each call.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLClient;
import com.dalvomex.MLOKHttpClient;

public class ClientFactory {

	public MLClient createClient() {
		return new MLOKHttpClient();
	}
}
