package tv.athena.live.streambase.services.core;

/**
 * Stand-in for the live SDK's raw broadcast unpacker.
 */
public class Unpack {
}
