/*
 * Application-header service. Header creation and deletion, and loading a header with its
 * versions, go through the shared version service. Updates and user-scoped listings go straight to
 * the repository and mapper. Work-order filtering asks the component service whether the user is a
 * tenant admin to decide whether to scope by owner. Stored files are fetched by key and written
 * back as attachments.
 */
package org.zenvarel.component.app.service.impl;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import javax.servlet.http.HttpServletResponse;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import org.hzero.boot.file.FileClient;
import org.zenvarel.boot.infra.util.SystemUtil;
import org.zenvarel.component.api.controller.v1.dto.AppHeaderDTO;
import org.zenvarel.component.api.controller.v1.dto.AppLineDTO;
import org.zenvarel.component.app.service.AppHeaderService;
import org.zenvarel.component.app.service.CompHeaderService;
import org.zenvarel.component.domain.entity.AppHeader;
import org.zenvarel.component.domain.entity.AppLine;
import org.zenvarel.component.domain.entity.AppMember;
import org.zenvarel.component.domain.repository.AppHeaderRepository;
import org.zenvarel.component.infra.mapper.AppHeaderMapper;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AppHeaderServiceImpl implements AppHeaderService {

    @Autowired
    private AppHeaderRepository appHeaderRepository;

    @Autowired
    private AppHeaderMapper appHeaderMapper;

    /**
     * Generic version service bound to the application header, line and member types.
     */
    @Autowired
    private VersionServiceImpl<AppHeader, AppLine, AppMember> appVersionService;

    @Autowired
    private CompHeaderService compHeaderService;

    @Autowired
    private FileClient fileClient;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AppHeader create(AppHeaderDTO appHeader) {
        // The version service inserts the header; the argument object itself is returned.
        appVersionService.createHeader(appHeader);
        return appHeader;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteApp(AppHeader appHeader) {
        // Removal of the header and what belongs to it is left to the version service.
        appVersionService.deleteHeader(appHeader.getId());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateApp(AppHeaderDTO appHeader) {
        appHeaderRepository.updateByPrimaryKeySelective(appHeader);
    }

    @Override
    public List<AppHeaderDTO> selectSelfInfo(AppHeader appHeader, String status, boolean cooperation) {
        // The current user id comes from SystemUtil and goes into the query along with status and
        // the cooperation switch.
        return appHeaderMapper.selectSelfInfo(appHeader, SystemUtil.getUserId(), status, cooperation);
    }

    @Override
    public AppHeaderDTO selectVersionList(Long id, String status) {
        AppHeader header = appVersionService.loadHeader(id);
        AppHeaderDTO dto = new AppHeaderDTO();
        BeanUtils.copyProperties(header, dto);
        // Each version is copied into a line DTO and given the header's name.
        dto.setApplicationList(appVersionService.selectVersions(id, status).stream().map(line -> {
            AppLineDTO lineDTO = new AppLineDTO();
            BeanUtils.copyProperties(line, lineDTO);
            lineDTO.setName(header.getName());
            return lineDTO;
        }).collect(Collectors.toList()));
        return dto;
    }

    @Override
    public List<AppHeaderDTO> listFilterWorkOrder(AppLineDTO appLineDTO) {
        // A null owner id means no owner filter for tenant admins; any other user is limited to
        // their own headers, e.g. user 42 queries with ownerId 42.
        Long ownerId = compHeaderService.checkIsTenantAdmin() ? null : SystemUtil.getUserId();
        // Asks for versions in APPROVING status with the last flag true.
        return appHeaderMapper.selectHeaderLines(appLineDTO, AppLine.APPROVING, ownerId, true);
    }

    @Override
    public Page<AppHeaderDTO> selectDependList(PageRequest pageRequest, AppLineDTO appLineDTO) {
        // Dependency candidates: approved versions, no owner filter, last flag false, paged.
        return PageHelper.doPageAndSort(pageRequest, () -> appHeaderMapper.selectHeaderLines(appLineDTO, AppLine.APPROVED, null, false));
    }

    @Override
    public void downloadFile(String fileKey, HttpServletResponse response) throws IOException {
        // The whole file is loaded into memory before anything is written.
        byte[] bytes = fileClient.download(fileKey);
        // Only the last path segment becomes the name; it is URL-encoded as UTF-8 and '+' becomes
        // %20 so spaces survive in the header, e.g. key a/b/my file.zip gives my%20file.zip.
        String fileName = URLEncoder.encode(Paths.get(fileKey).getFileName().toString(), StandardCharsets.UTF_8).replace("+", "%20");
        response.setContentType("application/octet-stream");
        response.setHeader("Content-Disposition", "attachment; filename=" + fileName);
        response.getOutputStream().write(bytes);
    }
}
