/*
 * Manages user-owned configurations (ConfigSelf rows), their parameter values, their optional
 * project bindings and their cart flag, and also creates parent components. Reads go through
 * ConfigSelfMapper.selectConfigs, scoped to the current user from SystemUtil. Writes go through
 * repositories, with parameter values keyed by an owner probe from owner() that carries either a
 * configuration id or a component id. The project and product variants first run
 * createConfigComponent or updateConfigComponent, then add ConfigProject rows or child
 * configurations inside the same transaction. uploadPackage renders a configuration's template
 * with its stored values and pushes the files to the bound Git repository.
 */
package org.zenvarel.component.app.service.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import io.choerodon.core.exception.CommonException;
import org.zenvarel.boot.domain.entity.CompTempHeader;
import org.zenvarel.boot.domain.entity.CompTempParam;
import org.zenvarel.boot.domain.repository.CompTempHeaderRepository;
import org.zenvarel.boot.domain.repository.CompTempParamRepository;
import org.zenvarel.boot.infra.util.SystemUtil;
import org.zenvarel.component.api.controller.v1.dto.CompConfigDTO;
import org.zenvarel.component.api.controller.v1.dto.CompConfigInProjectDTO;
import org.zenvarel.component.api.controller.v1.dto.CompHeaderCreateDTO;
import org.zenvarel.component.api.controller.v1.dto.ConfigProdCreateDTO;
import org.zenvarel.component.api.controller.v1.dto.ConfigSelfCreateDTO;
import org.zenvarel.component.api.controller.v1.dto.ConfigSelfResultDTO;
import org.zenvarel.component.app.service.CompConfigService;
import org.zenvarel.component.app.service.CompTempHeaderService;
import org.zenvarel.component.domain.entity.AppLine;
import org.zenvarel.component.domain.entity.CompLine;
import org.zenvarel.component.domain.entity.CompParamValue;
import org.zenvarel.component.domain.entity.ConfigProject;
import org.zenvarel.component.domain.entity.ConfigSelf;
import org.zenvarel.component.domain.repository.AppLineRepository;
import org.zenvarel.component.domain.repository.CompHeaderRepository;
import org.zenvarel.component.domain.repository.CompLineRepository;
import org.zenvarel.component.domain.repository.CompParamValueRepository;
import org.zenvarel.component.domain.repository.ConfigProjectRepository;
import org.zenvarel.component.domain.repository.ConfigSelfRepository;
import org.zenvarel.component.infra.mapper.ConfigSelfMapper;
import org.zenvarel.component.infra.util.TemplateRenderer;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CompConfigServiceImpl implements CompConfigService {

    /**
     * 父子结构列表: 各带子选配
     */
    private static final String PARENT_LEVEL = "parent";

    @Autowired
    private ConfigSelfRepository configSelfRepository;

    @Autowired
    private ConfigSelfMapper configSelfMapper;

    @Autowired
    private ConfigProjectRepository configProjectRepository;

    @Autowired
    private CompParamValueRepository compParamValueRepository;

    @Autowired
    private CompTempParamRepository compTempParamRepository;

    @Autowired
    private CompTempHeaderRepository compTempHeaderRepository;

    @Autowired
    private CompTempHeaderService compTempHeaderService;

    @Autowired
    private AppLineRepository appLineRepository;

    @Autowired
    private CompHeaderRepository compHeaderRepository;

    @Autowired
    private CompLineRepository compLineRepository;

    @Autowired
    private TemplateRenderer templateRenderer;

    @Override
    public List<CompTempParam> selectTemplateByAppLineId(Long appLineId) {
        // A null id short-circuits to the same not-found error as a missing row, so the repository
        // is never queried with null.
        AppLine line = appLineId == null ? null : appLineRepository.selectByPrimaryKey(appLineId);
        if (line == null) {
            throw new CommonException("error.version.not_found", appLineId);
        }
        // The parameter definitions come from the template code recorded on the application line,
        // not from the line id itself.
        return compTempParamRepository.selectParamByTemplateCode(line.getTemplateCode());
    }

    @Override
    public List<CompConfigDTO> configList() {
        // The only filter set here is the current user's id; the parent, name and cart arguments
        // are all null, unlike cartList, which passes true as the last one.
        return configSelfMapper.selectConfigs(SystemUtil.getUserId(), null, null, null);
    }

    @Override
    public List<CompConfigDTO> selectByParentId(Long parentId, String level, String configName) {
        List<CompConfigDTO> list = configSelfMapper.selectConfigs(SystemUtil.getUserId(), parentId, configName, null);
        if (PARENT_LEVEL.equals(level)) {
            // This issues one extra mapper call per top-level row, each using that row's id as
            // parentId with no name filter.
            list.forEach(config -> config.setChildren(configSelfMapper.selectConfigs(SystemUtil.getUserId(), config.getId(), null, null)));
        }
        return list;
    }

    @Override
    public List<ConfigSelfResultDTO> configDetail(Long id) {
        List<ConfigSelf> configs = new ArrayList<>();
        // The requested configuration comes first in the result and its direct children follow.
        // load throws error.config.not_found before any child lookup when the id is null or
        // absent.
        configs.add(load(id));
        ConfigSelf probe = new ConfigSelf();
        probe.setParentId(id);
        configs.addAll(configSelfRepository.select(probe));
        return configs.stream().map(config -> {
            ConfigSelfResultDTO dto = new ConfigSelfResultDTO();
            BeanUtils.copyProperties(config, dto);
            CompTempHeader template = compTempHeaderRepository.selectByCode(config.getTemplateCode());
            // An unknown template code leaves templateName null instead of failing the whole
            // detail call.
            dto.setTemplateName(template == null ? null : template.getTemplateName());
            // The owner probe carries only this configuration's id, so the values returned belong
            // to this configuration and not to any component.
            dto.setParamList(compParamValueRepository.selectParamWithValue(config.getTemplateCode(), owner(null, config.getId())));
            return dto;
        }).collect(Collectors.toList());
    }

    @Override
    public List<ConfigSelfResultDTO> projectConfigDetail(Long id) {
        // This reuses configDetail, so the same root-then-children order holds. Rows with no
        // ConfigProject keep projectCode and gitAddress unset.
        List<ConfigSelfResultDTO> list = configDetail(id);
        for (ConfigSelfResultDTO dto : list) {
            ConfigProject project = selectProject(dto.getId());
            if (project != null) {
                dto.setProjectCode(project.getProjectCode());
                dto.setGitAddress(project.getGitAddress());
            }
        }
        return list;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ConfigSelfCreateDTO createConfigComponent(ConfigSelfCreateDTO dto) {
        if (dto.getParentId() == null) {
            // A top-level configuration is stored with ConfigSelf.DEFAULT_PARENT_ID instead of a
            // null parent.
            dto.setParentId(ConfigSelf.DEFAULT_PARENT_ID);
        }
        configSelfRepository.insertSelective(dto);
        // The owner key is read from dto after insertSelective, so it depends on the insert
        // setting the new id on dto. A null value list becomes an empty list, so replaceValues
        // runs on every create.
        compParamValueRepository.replaceValues(owner(null, dto.getId()),
                dto.getParamValueList() == null ? Collections.emptyList() : dto.getParamValueList());
        return dto;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ConfigSelfCreateDTO updateConfigComponent(ConfigSelfCreateDTO dto) {
        // Only an existence check; it stops the update with error.config.not_found before any
        // write.
        load(dto.getId());
        configSelfRepository.updateByPrimaryKeySelective(dto);
        // On update, a null list leaves stored values as they are. An empty list is passed to
        // replaceValues, the same as on create.
        if (dto.getParamValueList() != null) {
            compParamValueRepository.replaceValues(owner(null, dto.getId()), dto.getParamValueList());
        }
        return dto;
    }

    @Override
    public ConfigSelf uploadPackage(Long configId, Boolean cover) {
        ConfigSelf config = load(configId);
        ConfigProject project = selectProject(configId);
        // The configuration must have a project row with a Git address. Otherwise the call fails
        // before any rendering or remote work.
        if (project == null || project.getGitAddress() == null) {
            throw new CommonException("error.config.git_address_empty", configId);
        }
        // The template is rendered with the value map owned by this configuration, which yields
        // file paths mapped to contents.
        Map<String, byte[]> files = templateRenderer.renderValues(config.getTemplateCode(),
                compParamValueRepository.selectValueMap(owner(null, configId)));
        // The repository is created before the push. cover is read through Boolean.TRUE.equals, so
        // null counts as false, and the commit message is built from the configuration name.
        templateRenderer.createRepository(project.getGitAddress());
        templateRenderer.push(project.getGitAddress(), files, Boolean.TRUE.equals(cover), "Configuration " + config.getConfigName());
        return config;
    }

    @Override
    public List<CompConfigDTO> cartList() {
        return configSelfMapper.selectConfigs(SystemUtil.getUserId(), null, null, true);
    }

    @Override
    public void addCart(Long configId) {
        // The configuration is loaded only to prove it exists. updateOptional limits the write to
        // the cartFlag column.
        ConfigSelf config = load(configId);
        config.setCartFlag(true);
        configSelfRepository.updateOptional(config, "cartFlag");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteCart(List<ConfigSelf> configList) {
        // The passed entities are written as given, without being loaded. Only cartFlag is
        // updated, and a failure on any item rolls back the whole batch. An empty list does
        // nothing.
        for (ConfigSelf config : configList) {
            config.setCartFlag(false);
            configSelfRepository.updateOptional(config, "cartFlag");
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ConfigSelfCreateDTO createConfigProject(ConfigSelfCreateDTO dto) {
        // A call on this from inside the class does not go through the Spring proxy, so
        // createConfigComponent runs in this method's transaction. The id it sets on dto becomes
        // the project's configId.
        createConfigComponent(dto);
        ConfigProject project = new ConfigProject();
        project.setConfigId(dto.getId());
        project.setProjectCode(dto.getProjectCode());
        project.setGitAddress(dto.getGitAddress());
        configProjectRepository.insertSelective(project);
        return dto;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ConfigSelfCreateDTO updateProjectConfig(ConfigSelfCreateDTO dto) {
        updateConfigComponent(dto);
        ConfigProject project = selectProject(dto.getId());
        // A configuration without a project gets a row holding only configId. The updateOptional
        // below then fills projectCode and gitAddress on both paths.
        if (project == null) {
            project = new ConfigProject();
            project.setConfigId(dto.getId());
            configProjectRepository.insertSelective(project);
        }
        project.setProjectCode(dto.getProjectCode());
        project.setGitAddress(dto.getGitAddress());
        configProjectRepository.updateOptional(project, "projectCode", "gitAddress");
        return dto;
    }

    @Override
    public List<CompConfigInProjectDTO> selectByProjectCode(String projectCode) {
        return configSelfMapper.selectInProject(projectCode, false);
    }

    @Override
    public List<CompConfigInProjectDTO> selectGitLabByProjectCode(String projectCode) {
        // The only difference from selectByProjectCode is that true is passed as the second mapper
        // argument.
        return configSelfMapper.selectInProject(projectCode, true);
    }

    @Override
    public List<CompConfigInProjectDTO> selectByProjectCodeToGroup(String projectCode) {
        // Rows are grouped by product name, and LinkedHashMap keeps the order of first appearance.
        // Each group takes its projectCode from its first row. For example, rows (A,x), (B,y),
        // (A,z) give groups A[x,z] and B[y].
        Map<String, CompConfigInProjectDTO> groups = new LinkedHashMap<>();
        for (CompConfigInProjectDTO config : configSelfMapper.selectInProject(projectCode, false)) {
            groups.computeIfAbsent(config.getProductName(), productName -> {
                CompConfigInProjectDTO group = new CompConfigInProjectDTO();
                group.setProductName(productName);
                group.setProjectCode(config.getProjectCode());
                group.setChildren(new ArrayList<>());
                return group;
            }).getChildren().add(config);
        }
        return new ArrayList<>(groups.values());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public CompHeaderCreateDTO createParentComponent(CompHeaderCreateDTO dto) {
        // The enabled parent-type template with the highest id is required. The error reports the
        // template type, not an id.
        CompTempHeader template = compTempHeaderService.selectParentTemplate();
        if (template == null) {
            throw new CommonException("error.template.not_found", CompTempHeaderServiceImpl.PARENT_TEMP_TYPE);
        }
        compHeaderRepository.insertSelective(dto);
        // The new CompLine points at the header's generated id and the chosen template, and is
        // stored enabled with the DTO's version.
        compLineRepository.insertSelective(CompLine.builder().componentId(dto.getId()).templateId(template.getId())
                .templateCode(template.getTemplateCode()).componentVersion(dto.getComponentVersion()).enabledFlag(true).build());
        // Parent-component values are owned by the component id with configId null, the reverse of
        // the configuration paths.
        compParamValueRepository.replaceValues(owner(dto.getId(), null),
                dto.getParamValueList() == null ? Collections.emptyList() : dto.getParamValueList());
        return dto;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ConfigProdCreateDTO createConfigProduct(Long productId, ConfigProdCreateDTO dto) {
        // productLineId is set before the create, so the root configuration carries the product id
        // along with its children.
        dto.setProductLineId(productId);
        createConfigComponent(dto);
        saveChildren(productId, dto);
        return dto;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ConfigProdCreateDTO updateConfigProduct(Long productId, ConfigProdCreateDTO dto) {
        dto.setProductLineId(productId);
        updateConfigComponent(dto);
        saveChildren(productId, dto);
        return dto;
    }

    /**
     * 产品选配的服务子选配: 没有ID的新建, 其余更新
     */
    private void saveChildren(Long productId, ConfigProdCreateDTO dto) {
        if (dto.getConfigList() != null) {
            for (ConfigSelfCreateDTO child : dto.getConfigList()) {
                // Each child gets the product configuration's id as parent, which exists only
                // after the create or update above, so this call must come after it. Children left
                // out of the list are not touched.
                child.setParentId(dto.getId());
                child.setProductLineId(productId);
                if (child.getId() == null) {
                    createConfigComponent(child);
                } else {
                    updateConfigComponent(child);
                }
            }
        }
    }

    private ConfigSelf load(Long id) {
        ConfigSelf config = id == null ? null : configSelfRepository.selectByPrimaryKey(id);
        if (config == null) {
            throw new CommonException("error.config.not_found", id);
        }
        return config;
    }

    /**
     * Returns the first ConfigProject for the configuration, or null. If several rows match, the
     * one returned depends on the repository's result order.
     */
    private ConfigProject selectProject(Long configId) {
        ConfigProject probe = new ConfigProject();
        probe.setConfigId(configId);
        return configProjectRepository.select(probe).stream().findFirst().orElse(null);
    }

    private CompParamValue owner(Long componentId, Long configId) {
        // Each caller in this class sets exactly one of the two ids. The same probe is used both
        // to replace values and to read them.
        CompParamValue owner = new CompParamValue();
        owner.setComponentId(componentId);
        owner.setConfigId(configId);
        return owner;
    }
}
