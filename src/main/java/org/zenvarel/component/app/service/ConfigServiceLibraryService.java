/*
 * Declares the service-library operations around the current user's library: reading it as display
 * DTOs, inserting entries, and checking a chosen list for services that depend on the same
 * component at different versions.
 */
package org.zenvarel.component.app.service;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.ConfigServiceLibraryDTO;
import org.zenvarel.component.api.controller.v1.dto.ConfigServiceLibraryShowDTO;
import org.zenvarel.component.domain.entity.ConfigServiceLibrary;

/**
 * 服务库应用服务
 */
public interface ConfigServiceLibraryService {

    /**
     * 当前用户服务库中的服务
     */
    List<ConfigServiceLibraryShowDTO> selectSelf(ConfigServiceLibraryDTO configServiceLibrary);

    void insertLibrary(List<ConfigServiceLibrary> configServiceLibraryList);

    /**
     * 所选服务中, 依赖同一组件的不同版本的服务
     */
    List<ConfigServiceLibrary> validateComp(List<ConfigServiceLibrary> configServiceLibraryList);
}
