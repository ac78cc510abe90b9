/*
 * Generic service shared by header, version-line and member triples. It creates and deletes
 * headers together with their owner and members, and it creates, copies, updates, status-moves and
 * deletes version lines. Subclasses supply the typed probes (newLine, newMember) and the
 * dependency hooks (copyDepends, deleteDepends), which this class calls whenever a version is
 * copied or deleted. Version order follows versionNum, which initVersion recomputes on every
 * insert and update, so the newest version is the one with the highest number.
 */
package org.zenvarel.component.app.service.impl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import org.hzero.mybatis.base.BaseRepository;
import org.zenvarel.boot.infra.util.SystemUtil;
import org.zenvarel.component.app.service.MemberService;
import org.zenvarel.component.domain.entity.BaseHeader;
import org.zenvarel.component.domain.entity.BaseMember;
import org.zenvarel.component.domain.entity.BaseVersionLine;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * 应用、产品版本服务的共同实现: 发布改为审批中, 撤回改为新建, 审批改为请求中的状态.
 * 头的服务按类型注入它, 共用头的创建、删除及版本的查询
 */
public abstract class VersionServiceImpl<H extends BaseHeader, L extends BaseVersionLine, M extends BaseMember> {

    @Autowired
    protected BaseRepository<H> headerRepository;

    @Autowired
    protected BaseRepository<L> lineRepository;

    /**
     * Used only by deleteHeader to find and remove the header's members.
     */
    @Autowired
    private BaseRepository<M> memberRepository;

    /**
     * Creates the owner row when a header is created.
     */
    @Autowired
    private MemberService<M> memberService;

    /**
     * 属于该头的空版本行, 用作查询条件
     */
    protected abstract L newLine(Long headerId);

    /**
     * 属于该头的空成员, 用作查询条件
     */
    protected abstract M newMember(Long headerId);

    /**
     * Called after versionUp inserts the new line, with the source line id and the new line id.
     */
    protected abstract void copyDepends(Long fromLineId, Long toLineId);

    /**
     * Called before a line row is deleted.
     */
    protected abstract void deleteDepends(Long lineId);

    /**
     * Returns the line or throws error.version.not_found; a null id throws without querying.
     * updateVersion and moveStatus use it as their existence check.
     */
    public L load(Long id) {
        L line = id == null ? null : lineRepository.selectByPrimaryKey(id);
        if (line == null) {
            throw new CommonException("error.version.not_found", id);
        }
        return line;
    }

    /**
     * 创建头(租户默认为当前租户), 创建者成为所有者
     */
    @Transactional(rollbackFor = Exception.class)
    public void createHeader(H header) {
        if (header.getTenantId() == null) {
            header.setTenantId(DetailsHelper.getTenantId());
        }
        headerRepository.insertSelective(header);
        memberService.createOwner(header.getId(), SystemUtil.getUserId());
    }

    /**
     * 删除头及其版本、依赖、成员
     */
    @Transactional(rollbackFor = Exception.class)
    public void deleteHeader(Long headerId) {
        selectVersions(headerId, null).forEach(line -> deleteVersion(line.getId()));
        M member = newMember(headerId);
        if (headerId != null) {
            memberRepository.batchDeleteByPrimaryKey(memberRepository.select(member));
        }
        headerRepository.deleteByPrimaryKey(headerId);
    }

    public H loadHeader(Long headerId) {
        H header = headerId == null ? null : headerRepository.selectByPrimaryKey(headerId);
        if (header == null) {
            throw new CommonException("error.header.not_found", headerId);
        }
        return header;
    }

    /**
     * 头下的版本, 新版本在前; status不空时只取该状态的
     */
    public List<L> selectVersions(Long headerId, String status) {
        L probe = newLine(headerId);
        probe.setStatus(status);
        return headerId == null ? new ArrayList<>() : lineRepository.select(probe).stream()
                .sorted(Comparator.comparing(BaseVersionLine::getVersionNum, Comparator.nullsLast(Comparator.reverseOrder())))
                .collect(Collectors.toList());
    }

    @Transactional(rollbackFor = Exception.class)
    public void insertVersion(L line) {
        line.initVersion();
        line.setStatus(BaseVersionLine.NEW);
        lineRepository.insertSelective(line);
    }

    @Transactional(rollbackFor = Exception.class)
    public void updateVersion(L line) {
        load(line.getId());
        line.initVersion();
        lineRepository.updateByPrimaryKeySelective(line);
    }

    /**
     * 复制最新版本(及其依赖)为新版本号的新建版本
     */
    @Transactional(rollbackFor = Exception.class)
    public L versionUp(Long headerId, String version) {
        L latest = selectVersions(headerId, null).stream().findFirst()
                .orElseThrow(() -> new CommonException("error.version.not_found", headerId));
        L line = newLine(headerId);
        BeanUtils.copyProperties(latest, line, "id", "version", "versionNum", "status", "docApprovalFlag", "workOrderCode");
        line.setVersion(version);
        insertVersion(line);
        copyDepends(latest.getId(), line.getId());
        return line;
    }

    /**
     * 属于该团队的头各升级到该版本号, 其他头不动
     */
    @Transactional(rollbackFor = Exception.class)
    public List<L> batchVersionUp(List<Long> headerIds, String version, Long teamId) {
        List<L> lines = new ArrayList<>();
        for (Long headerId : headerIds) {
            H header = headerRepository.selectByPrimaryKey(headerId);
            if (header != null && teamId.equals(header.getTeamId())) {
                lines.add(versionUp(headerId, version));
            }
        }
        return lines;
    }

    @Transactional(rollbackFor = Exception.class)
    public L moveStatus(Long id, String to) {
        L line = load(id);
        line.setStatus(to);
        lineRepository.updateOptional(line, "status");
        return line;
    }

    public L release(Long id) {
        return moveStatus(id, BaseVersionLine.APPROVING);
    }

    public L recall(Long id) {
        return moveStatus(id, BaseVersionLine.NEW);
    }

    /**
     * 版本改为请求中的状态(已审批或已拒绝)
     */
    public void approve(L line) {
        // The target status is read from the given line, so it must carry the new status; any
        // value is accepted.
        moveStatus(line.getId(), line.getStatus());
    }

    public L updateFlag(L line, String flag) {
        // Only the named column is written; the row is reread so the caller sees every field.
        lineRepository.updateOptional(line, flag);
        return lineRepository.selectByPrimaryKey(line.getId());
    }

    @Transactional(rollbackFor = Exception.class)
    public void deleteVersion(Long id) {
        if (id != null) {
            deleteDepends(id);
            lineRepository.deleteByPrimaryKey(id);
        }
    }
}
