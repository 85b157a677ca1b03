/*
 * Declares an empty class with no fields or methods.
 */
package com.gz.tfw.healthysports.tide.ui.view;

public class My3dMapView {
}
