/*
 * Empty base type; ModelToken extends it, but it adds no state.
 */
package com.dradador.xycard.model;

public class ModelBase {

}
