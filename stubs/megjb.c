/* Stand-in for the billing SDK's native library megjb, which no registry serves: an empty library,
 * built into target/native/libmegjb.so so that CmgameApplication loads it as on a device. */
