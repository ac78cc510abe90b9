package org.zenvarel.component.app.service.impl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import io.choerodon.core.exception.CommonException;
import org.zenvarel.component.api.controller.v1.dto.AppLineDTO;
import org.zenvarel.component.api.controller.v1.dto.DependDTO;
import org.zenvarel.component.app.service.AppLineService;
import org.zenvarel.component.domain.entity.AppDepend;
import org.zenvarel.component.domain.entity.AppHeader;
import org.zenvarel.component.domain.entity.AppLine;
import org.zenvarel.component.domain.repository.AppDependRepository;
import org.zenvarel.component.domain.repository.AppHeaderRepository;
import org.zenvarel.component.domain.repository.AppLineRepository;
import org.zenvarel.component.infra.mapper.AppDependMapper;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AppLineServiceImpl implements AppLineService {

    @Autowired
    private AppLineRepository appLineRepository;

    @Autowired
    private AppHeaderRepository appHeaderRepository;

    @Autowired
    private AppDependRepository appDependRepository;

    @Autowired
    private AppDependMapper appDependMapper;

    @Override
    public AppLineDTO selectDetailInfo(Long id) {
        AppLineDTO dto = new AppLineDTO();
        BeanUtils.copyProperties(load(id), dto);
        AppHeader header = appHeaderRepository.selectByPrimaryKey(dto.getAppHeaderId());
        dto.setName(header == null ? null : header.getName());
        dto.setDependList(selectDepends(id));
        return dto;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void createAppInfo(AppLineDTO application) {
        application.initVersion();
        checkHigherVersion(application.getAppHeaderId(), application.getVersionNum());
        application.setStatus(AppLine.NEW);
        appLineRepository.insertSelective(application);
        insertDepends(application.getId(), application.getDependList());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateAppInfo(AppLineDTO application) {
        load(application.getId());
        application.initVersion();
        appLineRepository.updateByPrimaryKeySelective(application);
        if (application.getDependList() != null) {
            appDependRepository.batchDeleteByPrimaryKey(selectDepends(application.getId()));
            insertDepends(application.getId(), application.getDependList());
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void versionUp(AppLineDTO application) {
        application.initVersion();
        AppLine latest = selectLatest(application.getAppHeaderId());
        checkHigherVersion(application.getAppHeaderId(), application.getVersionNum());
        AppLine line = new AppLine();
        BeanUtils.copyProperties(latest, line, "id", "version", "versionNum", "status", "docApprovalFlag", "workOrderCode");
        line.setVersion(application.getVersion());
        line.setVersionNum(application.getVersionNum());
        line.setStatus(AppLine.NEW);
        appLineRepository.insertSelective(line);
        List<AppDepend> depends = selectDepends(latest.getId());
        depends.forEach(depend -> depend.setId(null));
        insertDepends(line.getId(), depends);
        BeanUtils.copyProperties(line, application);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<AppLine> batchVersionUp(List<Long> appHeaderIds, String version, Long teamId) {
        List<AppLine> lines = new ArrayList<>();
        for (Long appHeaderId : appHeaderIds) {
            AppHeader header = appHeaderRepository.selectByPrimaryKey(appHeaderId);
            if (header != null && teamId.equals(header.getTeamId())) {
                AppLineDTO application = new AppLineDTO();
                application.setAppHeaderId(appHeaderId);
                application.setVersion(version);
                versionUp(application);
                lines.add(application);
            }
        }
        return lines;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AppLine publishApp(AppLine appLine) {
        return moveStatus(appLine.getId(), AppLine.APPROVING, AppLine.NEW, AppLine.REJECTED);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteAppInfo(AppLine appLine) {
        appDependRepository.batchDeleteByPrimaryKey(selectDepends(appLine.getId()));
        appLineRepository.deleteByPrimaryKey(appLine.getId());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AppLine updateConfigFlag(AppLine appLine) {
        appLineRepository.updateOptional(appLine, "configFlag");
        return appLineRepository.selectByPrimaryKey(appLine.getId());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AppLine updateMergeAbleFlag(AppLine appLine) {
        appLineRepository.updateOptional(appLine, "mergeAbleFlag");
        return appLineRepository.selectByPrimaryKey(appLine.getId());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AppLine updateStatus(AppLine appLine) {
        return moveStatus(appLine.getId(), AppLine.NEW, AppLine.APPROVING);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void approve(AppLine appLine) {
        if (!AppLine.APPROVED.equals(appLine.getStatus()) && !AppLine.REJECTED.equals(appLine.getStatus())) {
            throw new CommonException("error.version.status_not_allowed", appLine.getStatus());
        }
        moveStatus(appLine.getId(), appLine.getStatus(), AppLine.APPROVING);
    }

    @Override
    public List<DependDTO> selectAppRelate(Long id) {
        return appDependMapper.selectAppRelate(id);
    }

    private AppLine load(Long id) {
        AppLine line = id == null ? null : appLineRepository.selectByPrimaryKey(id);
        if (line == null) {
            throw new CommonException("error.app.version_not_found", id);
        }
        return line;
    }

    private AppLine moveStatus(Long id, String to, String... from) {
        AppLine line = load(id);
        line.moveStatus(to, from);
        appLineRepository.updateOptional(line, "status");
        return line;
    }

    private List<AppLine> selectLines(Long appHeaderId) {
        AppLine probe = new AppLine();
        probe.setAppHeaderId(appHeaderId);
        return appHeaderId == null ? new ArrayList<>() : appLineRepository.select(probe);
    }

    private AppLine selectLatest(Long appHeaderId) {
        return selectLines(appHeaderId).stream().max(Comparator.comparing(AppLine::getVersionNum))
                .orElseThrow(() -> new CommonException("error.app.version_not_found", appHeaderId));
    }

    private void checkHigherVersion(Long appHeaderId, Long versionNum) {
        if (versionNum == null || selectLines(appHeaderId).stream().anyMatch(line -> line.getVersionNum() >= versionNum)) {
            throw new CommonException("error.version.not_higher");
        }
    }

    private List<AppDepend> selectDepends(Long appLineId) {
        AppDepend probe = new AppDepend();
        probe.setAppLineId(appLineId);
        return appLineId == null ? new ArrayList<>() : appDependRepository.select(probe);
    }

    private void insertDepends(Long appLineId, List<AppDepend> depends) {
        if (depends != null) {
            depends.forEach(depend -> depend.setAppLineId(appLineId));
            appDependRepository.batchInsertSelective(depends);
        }
    }
}
