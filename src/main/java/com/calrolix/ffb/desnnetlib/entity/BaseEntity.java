/*
 * Serializable base of the network entities, such as User; it declares no members.
 */
package com.calrolix.ffb.desnnetlib.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {
}
