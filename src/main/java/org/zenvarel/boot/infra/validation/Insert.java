package org.zenvarel.boot.infra.validation;

/**
 * 校验分组: 新建
 */
public interface Insert {
}
