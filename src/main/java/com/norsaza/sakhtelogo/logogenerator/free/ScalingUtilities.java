/*
 * Declares a nested enum holding two scaling modes, CROP and FIT, without further behaviour.
 */
package com.norsaza.sakhtelogo.logogenerator.free;

public class ScalingUtilities {

    public enum ScalingLogic {
        CROP, FIT
    }
}
