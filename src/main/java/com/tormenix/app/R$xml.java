/*
 * Holds the ids of three XML resources, and the private constructor prevents instances.
 */
package com.tormenix.app;

public final class R$xml {
    public static int network_security_config=0x7f110000;
    public static int provider_paths=0x7f110001;
    public static int share_provider_paths=0x7f110002;

    private R$xml() {}
}
