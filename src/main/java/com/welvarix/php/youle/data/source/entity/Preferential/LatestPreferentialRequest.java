package com.welvarix.php.youle.data.source.entity.Preferential;

/**
 * Payload type of the latest-offers query; the query sends no fields of its own.
 */
public class LatestPreferentialRequest {
}
