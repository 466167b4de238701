package com.obbevio.okhttp;

/**
 * Base of the listeners that OhHttpClient answers on the main thread.
 */
public abstract class OhCallBackListener {
}
