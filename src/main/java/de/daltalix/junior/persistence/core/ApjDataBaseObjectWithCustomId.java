/*
 * Combines ApjDataBaseObject with CustomIdObject and adds no members of its own.
 */
package de.daltalix.junior.persistence.core;

public interface ApjDataBaseObjectWithCustomId extends ApjDataBaseObject, CustomIdObject {
}
