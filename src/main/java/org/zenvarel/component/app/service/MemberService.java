/*
 * Generic member operations shared by application, component, product and team members. List,
 * create, update and delete go through the Function and Consumer callbacks the caller passes, so
 * one implementation serves every member table. Permission checks take a data id and a user id and
 * throw when the user lacks the right.
 */
package org.zenvarel.component.app.service;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.zenvarel.component.domain.entity.BaseMember;

/**
 * 成员服务: 应用、组件、产品、团队的成员共用
 */
public interface MemberService<T extends BaseMember> {

    /**
     * 成员列表
     */
    List<T> list(T member, Function<T, List<T>> select);

    /**
     * 批量加入成员, 挂到dataId下; 未给角色的为开发者, 未给启用标识的为启用
     */
    List<T> batchCreate(Long dataId, List<T> members, Consumer<List<T>> insert, Supplier<String> dataName);

    /**
     * Persists the change through the given update callback.
     */
    T update(T member, Consumer<T> update);

    void delete(Long id, Consumer<Long> delete);

    /**
     * 创建者成为所有者, 拥有全部权限
     */
    void createOwner(Long dataId, Long userId);

    /**
     * 用户须为启用的成员且角色有编辑权限, 否则报错
     */
    void checkEditPermission(Long dataId, Long userId);

    /**
     * Same pattern as checkEditPermission, for the publish right; the next method checks the
     * delete right.
     */
    void checkPublishPermission(Long dataId, Long userId);

    void checkDeletePermission(Long dataId, Long userId);

    /**
     * 启用的所有者的用户ID, 没有时为空
     */
    Long selectOwnerId(Long dataId);

    /**
     * 用户是否为启用的成员
     */
    boolean isMember(Long dataId, Long userId);
}
