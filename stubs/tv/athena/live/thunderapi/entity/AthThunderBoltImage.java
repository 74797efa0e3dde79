package tv.athena.live.thunderapi.entity;

/**
 * Stand-in for the live SDK's watermark image.
 */
public class AthThunderBoltImage {
}
