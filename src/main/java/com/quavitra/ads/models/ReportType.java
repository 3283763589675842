package com.quavitra.ads.models;

/**
 * Events reported to the own network's ad server.
 */
public enum ReportType {
    display,
    click
}
