package org.zenvarel.component.infra.constant;

/**
 * Marks controllers whose keys travel encrypted; it has no members.
 */
public interface EncryptConstant {
}
