package com.velnovo.brameren.model;

/**
 * Declares no fields or methods, so instances carry no data.
 */
public class PlayRecord {
}
