/*
 * Stand-in for the live SDK's raw broadcast unpacker.
 */
package tv.athena.live.streambase.services.core;

public class Unpack {
}
