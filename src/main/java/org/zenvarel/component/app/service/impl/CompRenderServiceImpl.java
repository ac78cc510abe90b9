/*
 * Builds zip downloads of rendered template files for a component, configuration, application,
 * product, template or base bundle, and uploads configurations in batch. Each endpoint resolves
 * its rows and renders templates through TemplateRenderer with stored parameter values or an
 * explicit model, producing path-to-bytes maps. putFolder prefixes paths with a folder name when
 * several sources share one archive. zip streams the final map to the servlet response. Not-found
 * errors are raised while the map is built, before zip touches the response.
 */
package org.zenvarel.component.app.service.impl;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.servlet.http.HttpServletResponse;

import io.choerodon.core.exception.CommonException;
import org.zenvarel.boot.domain.entity.CompTempHeader;
import org.zenvarel.boot.domain.repository.CompTempHeaderRepository;
import org.zenvarel.component.app.service.CompConfigService;
import org.zenvarel.component.app.service.CompRenderService;
import org.zenvarel.component.app.service.CompTempHeaderService;
import org.zenvarel.component.domain.entity.AppDepend;
import org.zenvarel.component.domain.entity.AppLine;
import org.zenvarel.component.domain.entity.CompHeader;
import org.zenvarel.component.domain.entity.CompLine;
import org.zenvarel.component.domain.entity.CompParamValue;
import org.zenvarel.component.domain.entity.ConfigCartHeader;
import org.zenvarel.component.domain.entity.ConfigSelf;
import org.zenvarel.component.domain.entity.ProductDepend;
import org.zenvarel.component.domain.entity.ProductLine;
import org.zenvarel.component.domain.repository.AppDependRepository;
import org.zenvarel.component.domain.repository.AppLineRepository;
import org.zenvarel.component.domain.repository.CompHeaderRepository;
import org.zenvarel.component.domain.repository.CompLineRepository;
import org.zenvarel.component.domain.repository.CompParamValueRepository;
import org.zenvarel.component.domain.repository.ConfigCartHeaderRepository;
import org.zenvarel.component.domain.repository.ConfigSelfRepository;
import org.zenvarel.component.domain.repository.ProductDependRepository;
import org.zenvarel.component.domain.repository.ProductRepository;
import org.zenvarel.component.infra.util.TemplateRenderer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CompRenderServiceImpl implements CompRenderService {

    /**
     * These dependType values are matched in packageZipByPdtId; dependencies of any other type are
     * ignored.
     */
    private static final String APPLICATION = "application";
    private static final String COMPONENT = "component";

    @Autowired
    private TemplateRenderer templateRenderer;

    @Autowired
    private CompHeaderRepository compHeaderRepository;

    @Autowired
    private CompLineRepository compLineRepository;

    @Autowired
    private CompParamValueRepository compParamValueRepository;

    @Autowired
    private ConfigSelfRepository configSelfRepository;

    @Autowired
    private AppLineRepository appLineRepository;

    @Autowired
    private AppDependRepository appDependRepository;

    @Autowired
    private ProductRepository productRepository;

    @Autowired
    private ProductDependRepository productDependRepository;

    @Autowired
    private CompTempHeaderRepository compTempHeaderRepository;

    @Autowired
    private CompTempHeaderService compTempHeaderService;

    @Autowired
    private CompConfigService compConfigService;

    @Autowired
    private ConfigCartHeaderRepository configCartHeaderRepository;

    @Override
    public void packageZipByCompId(HttpServletResponse response, Long componentId) {
        // The latest version here means the CompLine with the highest id, and the archive is named
        // component-<id>.
        CompLine line = latestVersion(componentId);
        zip(response, "component-" + componentId, renderComponent(line));
    }

    @Override
    public void packageZipByConfigCompId(HttpServletResponse response, Long configCompId) {
        ConfigSelf config = loadConfig(configCompId);
        // The archive takes the configuration's name, and its values are the ones owned by that
        // configuration id.
        zip(response, config.getConfigName(), renderConfig(config));
    }

    @Override
    public void packageZipByAppId(HttpServletResponse response, Long applicationId) {
        AppLine line = applicationId == null ? null : appLineRepository.selectByPrimaryKey(applicationId);
        if (line == null) {
            throw new CommonException("error.version.not_found", applicationId);
        }
        // After the application line is checked, each of its AppDepend rows becomes one component
        // folder.
        zip(response, "application-" + applicationId, componentFolders(appDepends(applicationId)));
    }

    @Override
    public void packageZipByPdtId(HttpServletResponse response, Long productId) {
        ProductLine line = productId == null ? null : productRepository.selectByPrimaryKey(productId);
        if (line == null) {
            throw new CommonException("error.version.not_found", productId);
        }
        ProductDepend probe = new ProductDepend();
        probe.setProductLineId(productId);
        // LinkedHashSet keeps dependencies in the order they are read.
        Set<AppDepend> components = new LinkedHashSet<>();
        for (ProductDepend depend : productDependRepository.select(probe)) {
            // A component dependency becomes an AppDepend with its header and line ids; a null
            // line id later falls back to the latest version. An application dependency expands
            // into that application's own dependencies, and one with a null line id is skipped.
            if (COMPONENT.equals(depend.getDependType())) {
                AppDepend component = new AppDepend();
                component.setComponentId(depend.getHeaderId());
                component.setCompLineId(depend.getLineId());
                components.add(component);
            } else if (APPLICATION.equals(depend.getDependType()) && depend.getLineId() != null) {
                components.addAll(appDepends(depend.getLineId()));
            }
        }
        zip(response, "product-" + productId, componentFolders(components));
    }

    @Override
    public void packageBaseZip(HttpServletResponse response) {
        // The parent template comes first, then the templates of approved, mergeable application
        // lines. The set drops repeated codes, so each template is rendered once.
        Set<String> templateCodes = new LinkedHashSet<>();
        CompTempHeader parent = compTempHeaderService.selectParentTemplate();
        if (parent != null) {
            templateCodes.add(parent.getTemplateCode());
        }
        AppLine probe = new AppLine();
        probe.setStatus(AppLine.APPROVED);
        probe.setMergeAbleFlag(true);
        appLineRepository.select(probe).stream().map(AppLine::getTemplateCode).filter(code -> code != null).forEach(templateCodes::add);
        Map<String, byte[]> files = new LinkedHashMap<>();
        for (String templateCode : templateCodes) {
            // Templates render with an empty value map, each into a folder named after its
            // template code.
            putFolder(files, templateCode, templateRenderer.renderValues(templateCode, Map.of()));
        }
        zip(response, "base", files);
    }

    @Override
    public void quickPackageShellCmdZipByTempHeaderId(HttpServletResponse response, Long tempHeaderId, String name,
                                                       String subModuleName, String hzeroVersion, String projectCode) {
        CompTempHeader header = tempHeaderId == null ? null : compTempHeaderRepository.selectByPrimaryKey(tempHeaderId);
        if (header == null) {
            throw new CommonException("error.template.not_found", tempHeaderId);
        }
        // Unlike the other endpoints, rendering here uses this explicit model instead of stored
        // parameter values, and the archive takes the name argument.
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("tempHeaderId", tempHeaderId);
        model.put("name", name);
        model.put("subModuleName", subModuleName);
        model.put("hzeroVersion", hzeroVersion);
        model.put("projectCode", projectCode);
        zip(response, name, templateRenderer.render(header.getTemplateCode(), model));
    }

    @Override
    public void batchExport(HttpServletResponse response, List<Long> configIdList) {
        Map<String, byte[]> files = new LinkedHashMap<>();
        for (Long configId : configIdList) {
            ConfigSelf config = loadConfig(configId);
            // The folder name carries the id, so two configurations with the same name do not
            // overwrite each other, for example 3-demo/ and 7-demo/. Any missing id aborts the
            // export before the response is written.
            putFolder(files, config.getId() + "-" + config.getConfigName(), renderConfig(config));
        }
        zip(response, "configurations", files);
    }

    @Override
    public ConfigCartHeader batchUpload(List<Long> configIdList, String projectCode) {
        // Each upload runs with cover false. An exception stops the loop, and the cart header is
        // inserted only after every upload succeeds. Ids are joined with commas, so [3, 7] is
        // stored as "3,7".
        configIdList.forEach(configId -> compConfigService.uploadPackage(configId, false));
        ConfigCartHeader header = new ConfigCartHeader();
        header.setProjectCode(projectCode);
        header.setConfigIds(configIdList.stream().map(String::valueOf).collect(Collectors.joining(",")));
        configCartHeaderRepository.insertSelective(header);
        return header;
    }

    private CompLine latestVersion(Long componentId) {
        // A null id gives an empty list and therefore the not-found error. Latest means the
        // highest CompLine id, not any ordering of version strings.
        List<CompLine> lines = componentId == null ? List.of() : compLineRepository.select(CompLine.builder().componentId(componentId).build());
        return lines.stream().max(Comparator.comparing(CompLine::getId))
                .orElseThrow(() -> new CommonException("error.version.not_found", componentId));
    }

    private List<AppDepend> appDepends(Long appLineId) {
        AppDepend probe = new AppDepend();
        probe.setAppLineId(appLineId);
        return appDependRepository.select(probe);
    }

    /**
     * 每个组件版本(未给版本时为最新版本)一个目录: 组件名称-版本号
     */
    private Map<String, byte[]> componentFolders(Iterable<AppDepend> depends) {
        Map<String, byte[]> files = new LinkedHashMap<>();
        for (AppDepend depend : depends) {
            // An explicit compLineId is used as given; otherwise the highest-id version of the
            // component is chosen.
            CompLine line = depend.getCompLineId() == null ? latestVersion(depend.getComponentId())
                    : compLineRepository.selectByPrimaryKey(depend.getCompLineId());
            // Only the explicit-id path can reach this, because latestVersion throws on its own.
            if (line == null) {
                throw new CommonException("error.version.not_found", depend.getCompLineId());
            }
            CompHeader header = compHeaderRepository.selectByPrimaryKey(line.getComponentId());
            // A missing header falls back to component-<id>. For a component named auth at version
            // 1.2, files land under auth-1.2/. The same version listed twice writes the same keys
            // again.
            String name = header == null ? "component-" + line.getComponentId() : header.getComponentName();
            putFolder(files, name + "-" + line.getComponentVersion(), renderComponent(line));
        }
        return files;
    }

    /**
     * The owner probe carries only the component id, so the values belong to the component and not
     * to any configuration.
     */
    private Map<String, byte[]> renderComponent(CompLine line) {
        CompParamValue owner = new CompParamValue();
        owner.setComponentId(line.getComponentId());
        return templateRenderer.renderValues(line.getTemplateCode(), compParamValueRepository.selectValueMap(owner));
    }

    private Map<String, byte[]> renderConfig(ConfigSelf config) {
        CompParamValue owner = new CompParamValue();
        owner.setConfigId(config.getId());
        return templateRenderer.renderValues(config.getTemplateCode(), compParamValueRepository.selectValueMap(owner));
    }

    private ConfigSelf loadConfig(Long configId) {
        ConfigSelf config = configId == null ? null : configSelfRepository.selectByPrimaryKey(configId);
        if (config == null) {
            throw new CommonException("error.config.not_found", configId);
        }
        return config;
    }

    private void putFolder(Map<String, byte[]> files, String folder, Map<String, byte[]> rendered) {
        // Map.put replaces earlier content at the same path, so a later source wins.
        rendered.forEach((path, bytes) -> files.put(folder + "/" + path, bytes));
    }

    private void zip(HttpServletResponse response, String name, Map<String, byte[]> files) {
        response.setContentType("application/zip");
        // URLEncoder turns spaces into plus signs, which are rewritten to %20, so "my config"
        // becomes my%20config.zip.
        response.setHeader("Content-Disposition", "attachment; filename="
                + URLEncoder.encode(name + ".zip", StandardCharsets.UTF_8).replace("+", "%20"));
        // putNextEntry closes the previous entry. Closing the stream at the end of
        // try-with-resources finishes the archive. IOException is rethrown unchecked.
        try (ZipOutputStream zip = new ZipOutputStream(response.getOutputStream())) {
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(file.getValue());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
