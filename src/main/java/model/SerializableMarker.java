/*
 * Has no state or behaviour of its own beyond implementing Serializable.
 */
package model;

import java.io.Serializable;

public final class SerializableMarker implements Serializable {

}
