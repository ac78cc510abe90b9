/*
 * Serves the current user's service libraries, bulk inserts libraries, and finds libraries that
 * clash on component versions. validateComp collects the dependencies of each library's app line
 * and groups them by component. It then flags every app line in a group that points at more than
 * one distinct component line, and returns the input libraries on those app lines.
 */
package org.zenvarel.component.app.service.impl;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.zenvarel.boot.infra.util.SystemUtil;
import org.zenvarel.component.api.controller.v1.dto.ConfigServiceLibraryDTO;
import org.zenvarel.component.api.controller.v1.dto.ConfigServiceLibraryShowDTO;
import org.zenvarel.component.app.service.ConfigServiceLibraryService;
import org.zenvarel.component.domain.entity.AppDepend;
import org.zenvarel.component.domain.entity.ConfigServiceLibrary;
import org.zenvarel.component.domain.repository.AppDependRepository;
import org.zenvarel.component.domain.repository.ConfigServiceLibraryRepository;
import org.zenvarel.component.infra.mapper.ConfigServiceLibraryMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ConfigServiceLibraryServiceImpl implements ConfigServiceLibraryService {

    @Autowired
    private ConfigServiceLibraryRepository configServiceLibraryRepository;

    @Autowired
    private ConfigServiceLibraryMapper configServiceLibraryMapper;

    @Autowired
    private AppDependRepository appDependRepository;

    @Override
    public List<ConfigServiceLibraryShowDTO> selectSelf(ConfigServiceLibraryDTO configServiceLibrary) {
        // The current user's id from SystemUtil is passed to the mapper alongside the filter.
        return configServiceLibraryMapper.selectSelf(configServiceLibrary, SystemUtil.getUserId());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void insertLibrary(List<ConfigServiceLibrary> configServiceLibraryList) {
        // One batch insert in one transaction, so a failure keeps none of the rows.
        configServiceLibraryRepository.batchInsertSelective(configServiceLibraryList);
    }

    @Override
    public List<ConfigServiceLibrary> validateComp(List<ConfigServiceLibrary> configServiceLibraryList) {
        // Null and repeated app line ids are dropped first, so each distinct id costs one select.
        Map<Long, List<AppDepend>> byComponent = configServiceLibraryList.stream().map(ConfigServiceLibrary::getAppLineId)
                .filter(appLineId -> appLineId != null).distinct().flatMap(appLineId -> {
                    AppDepend probe = new AppDepend();
                    probe.setAppLineId(appLineId);
                    return appDependRepository.select(probe).stream();
                }).filter(depend -> depend.getComponentId() != null).collect(Collectors.groupingBy(AppDepend::getComponentId));
        Set<Long> conflicting = byComponent.values().stream()
                .filter(depends -> depends.stream().map(AppDepend::getCompLineId).distinct().count() > 1)
                .flatMap(depends -> depends.stream().map(AppDepend::getAppLineId)).collect(Collectors.toSet());
        // Input order and duplicates are kept. When nothing clashes, the result is an empty list.
        return configServiceLibraryList.stream().filter(library -> conflicting.contains(library.getAppLineId())).collect(Collectors.toList());
    }
}
