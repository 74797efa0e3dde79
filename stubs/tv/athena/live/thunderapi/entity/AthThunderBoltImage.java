/*
 * Stand-in for the live SDK's watermark image.
 */
package tv.athena.live.thunderapi.entity;

public class AthThunderBoltImage {
}
