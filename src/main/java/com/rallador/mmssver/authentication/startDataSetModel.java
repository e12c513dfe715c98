package com.rallador.mmssver.authentication;

/**
 * Type of the splash screens' data-set field, which they leave unused.
 */
public class startDataSetModel {
}
