package com.dalvomex.sdk;

import com.dalvomex.MLClient;
import com.dalvomex.MLOKHttpClient;
import com.dalvomex.MLVolleyClient;

public class ClientFactory {

	/**
	 * Read on every createClient call. The default false picks the Volley client.
	 */
	static boolean useOkHttp = false;

	public MLClient createClient() {
		return useOkHttp ? new MLOKHttpClient() : new MLVolleyClient();
	}
}
