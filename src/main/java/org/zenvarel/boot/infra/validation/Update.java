package org.zenvarel.boot.infra.validation;

/**
 * 校验分组: 更新
 */
public interface Update {
}
