/*
 * Application-version service built on the generic VersionServiceImpl. The base class runs the
 * version lifecycle: insert, update, version up, release, recall and delete. This class supplies
 * how to make an AppLine or AppMember for a header, and how to copy and delete the dependency rows
 * tied to a version. Create and update first write the version through the base class, then its
 * dependency list.
 */
package org.zenvarel.component.app.service.impl;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.AppLineDTO;
import org.zenvarel.component.api.controller.v1.dto.DependDTO;
import org.zenvarel.component.app.service.AppLineService;
import org.zenvarel.component.domain.entity.AppDepend;
import org.zenvarel.component.domain.entity.AppHeader;
import org.zenvarel.component.domain.entity.AppLine;
import org.zenvarel.component.domain.entity.AppMember;
import org.zenvarel.component.domain.repository.AppDependRepository;
import org.zenvarel.component.infra.mapper.AppDependMapper;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AppLineServiceImpl extends VersionServiceImpl<AppHeader, AppLine, AppMember> implements AppLineService {

    @Autowired
    private AppDependRepository appDependRepository;

    @Autowired
    private AppDependMapper appDependMapper;

    /**
     * Factory the base class uses to build a version bound to the given header.
     */
    @Override
    protected AppLine newLine(Long headerId) {
        AppLine line = new AppLine();
        line.setAppHeaderId(headerId);
        return line;
    }

    /**
     * Factory the base class uses for a member whose dataId is the header.
     */
    @Override
    protected AppMember newMember(Long headerId) {
        AppMember member = new AppMember();
        member.setDataId(headerId);
        return member;
    }

    @Override
    public AppLineDTO selectDetailInfo(Long id) {
        AppLineDTO dto = new AppLineDTO();
        BeanUtils.copyProperties(load(id), dto);
        // A missing header leaves the name null instead of failing.
        AppHeader header = headerRepository.selectByPrimaryKey(dto.getAppHeaderId());
        dto.setName(header == null ? null : header.getName());
        dto.setDependList(selectDepends(id));
        return dto;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void createAppInfo(AppLineDTO application) {
        insertVersion(application);
        insertDepends(application.getId(), application.getDependList());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateAppInfo(AppLineDTO application) {
        updateVersion(application);
        // A null dependList leaves existing dependencies as they are; an empty list deletes them
        // and hands an empty list to the insert.
        if (application.getDependList() != null) {
            deleteDepends(application.getId());
            insertDepends(application.getId(), application.getDependList());
        }
    }

    @Override
    public void versionUp(AppLineDTO application) {
        // The base class returns the new version, whose properties are copied back into the
        // request DTO for the caller.
        BeanUtils.copyProperties(versionUp(application.getAppHeaderId(), application.getVersion()), application);
    }

    @Override
    public AppLine publishApp(AppLine appLine) {
        return release(appLine.getId());
    }

    @Override
    public void deleteAppInfo(AppLine appLine) {
        deleteVersion(appLine.getId());
    }

    @Override
    public AppLine updateConfigFlag(AppLine appLine) {
        // Passes the column name to the base class's updateFlag; updateMergeAbleFlag does the same
        // for mergeAbleFlag.
        return updateFlag(appLine, "configFlag");
    }

    @Override
    public AppLine updateMergeAbleFlag(AppLine appLine) {
        return updateFlag(appLine, "mergeAbleFlag");
    }

    @Override
    public AppLine updateStatus(AppLine appLine) {
        // Status change here is the base class's recall of the version.
        return recall(appLine.getId());
    }

    @Override
    public List<DependDTO> selectAppRelate(Long id) {
        return appDependMapper.selectAppRelate(id);
    }

    @Override
    protected void copyDepends(Long fromLineId, Long toLineId) {
        List<AppDepend> depends = selectDepends(fromLineId);
        // Ids are cleared so the copies do not reuse the source rows' ids; insertDepends then
        // points them at the target version.
        depends.forEach(depend -> depend.setId(null));
        insertDepends(toLineId, depends);
    }

    @Override
    protected void deleteDepends(Long lineId) {
        // Rows are selected first, then deleted by primary key.
        appDependRepository.batchDeleteByPrimaryKey(selectDepends(lineId));
    }

    private List<AppDepend> selectDepends(Long appLineId) {
        AppDepend probe = new AppDepend();
        probe.setAppLineId(appLineId);
        // A null id yields an empty list, so it never reaches the query as a probe with no filter.
        return appLineId == null ? List.of() : appDependRepository.select(probe);
    }

    private void insertDepends(Long appLineId, List<AppDepend> depends) {
        // A null list is a no-op; every entry is pointed at the target version before the batch
        // insert.
        if (depends != null) {
            depends.forEach(depend -> depend.setAppLineId(appLineId));
            appDependRepository.batchInsertSelective(depends);
        }
    }
}
