package com.sensetime.stmobile.model;

/**
 * One animal face of a detection result; the result holds them as an array.
 */
public class STAnimalFace {
}
