/*
 * Member logic shared by every member type. batchCreate fills defaults before a caller-supplied
 * insert, createOwner inserts an enabled OWNER row, and permission checks pass only when some
 * member row of the user grants the right. Owner and membership lookups read enabled rows through
 * one probe query. list, update and delete run the function the caller passes in. Subclasses
 * supply newMember, and the repository is injected by the concrete T.
 */
package org.zenvarel.component.app.service.impl;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.choerodon.core.exception.CommonException;
import org.hzero.mybatis.base.BaseRepository;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.zenvarel.component.app.service.MemberService;
import org.zenvarel.component.domain.entity.BaseMember;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 各类成员服务的共同实现, 成员存于T的仓库
 */
public abstract class MemberServiceImpl<T extends BaseMember> implements MemberService<T> {

    private static final Logger logger = LoggerFactory.getLogger(MemberServiceImpl.class);

    /**
     * Spring resolves the generic type, so each subclass receives the repository for its own T.
     */
    @Autowired
    protected BaseRepository<T> memberRepository;

    protected abstract T newMember();

    @Override
    public List<T> list(T member, Function<T, List<T>> select) {
        return select.apply(member);
    }

    @Override
    public List<T> batchCreate(Long dataId, List<T> members, Consumer<List<T>> insert, Supplier<String> dataName) {
        // dataId is always overwritten. Role and enabled flag get defaults only when null,
        // DEVELOPER and true.
        for (T member : members) {
            member.setDataId(dataId);
            if (member.getRoleCode() == null) {
                member.setRoleCode(BaseMember.DEVELOPER);
            }
            if (member.getEnabledFlag() == null) {
                member.setEnabledFlag(true);
            }
        }
        // The caller's consumer does the insert, and the log line reports how many members were
        // passed.
        insert.accept(members);
        logger.info("{} member(s) added to {}", members.size(), dataName.get());
        return members;
    }

    @Override
    public T update(T member, Consumer<T> update) {
        update.accept(member);
        // Returns the stored row after the caller's update, or null when no row has that id.
        return memberRepository.selectByPrimaryKey(member.getId());
    }

    @Override
    public void delete(Long id, Consumer<Long> delete) {
        delete.accept(id);
    }

    @Override
    public void createOwner(Long dataId, Long userId) {
        T owner = newMember();
        owner.setDataId(dataId);
        owner.setUserId(userId);
        owner.setRoleCode(BaseMember.OWNER);
        owner.setEnabledFlag(true);
        memberRepository.insertSelective(owner);
    }

    @Override
    public void checkEditPermission(Long dataId, Long userId) {
        checkPermission(dataId, userId, BaseMember.EDIT);
    }

    @Override
    public void checkPublishPermission(Long dataId, Long userId) {
        checkPermission(dataId, userId, BaseMember.PUBLISH);
    }

    @Override
    public void checkDeletePermission(Long dataId, Long userId) {
        checkPermission(dataId, userId, BaseMember.DELETE);
    }

    @Override
    public Long selectOwnerId(Long dataId) {
        // Returns the first enabled OWNER's user id, or null when there is none or dataId is null.
        return members(dataId, null).stream().filter(member -> BaseMember.OWNER.equals(member.getRoleCode()))
                .map(BaseMember::getUserId).findFirst().orElse(null);
    }

    @Override
    public boolean isMember(Long dataId, Long userId) {
        // True when the enabled-member query for this data and user returns any row.
        return !members(dataId, userId).isEmpty();
    }

    /**
     * 头下启用的成员, userId不空时只取该用户的
     */
    private List<T> members(Long dataId, Long userId) {
        T probe = newMember();
        probe.setDataId(dataId);
        probe.setUserId(userId);
        probe.setEnabledFlag(true);
        // A null dataId returns an empty list without querying, so isMember is false and
        // selectOwnerId is null.
        return dataId == null ? List.of() : memberRepository.select(probe);
    }

    private void checkPermission(Long dataId, Long userId, String right) {
        T probe = newMember();
        probe.setDataId(dataId);
        probe.setUserId(userId);
        // Denied when either id is null or when none of the user's rows under this data grants the
        // right. Example: checkPublishPermission(5, 8) passes if any of user 8's rows under data 5
        // has PUBLISH.
        if (dataId == null || userId == null || memberRepository.select(probe).stream().noneMatch(member -> member.hasRight(right))) {
            throw new CommonException("error.member.permission_denied", right);
        }
    }
}
