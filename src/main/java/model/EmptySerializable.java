/*
 * Declares no fields or methods; it only implements Serializable.
 */
package model;

import java.io.Serializable;

public final class EmptySerializable implements Serializable {

}
