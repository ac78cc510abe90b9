package org.zenvarel.component.app.service;

import java.util.List;
import javax.servlet.http.HttpServletResponse;

import org.zenvarel.component.domain.entity.ConfigCartHeader;

/**
 * 打包下载: 模板渲染后的文件打成zip写入响应
 */
public interface CompRenderService {

    /**
     * 组件最新版本的模板, 用组件的参数取值渲染
     */
    void packageZipByCompId(HttpServletResponse response, Long componentId);

    /**
     * 选配的模板, 用选配的参数取值渲染
     */
    void packageZipByConfigCompId(HttpServletResponse response, Long configCompId);

    /**
     * 应用版本依赖的组件, 每个组件版本一个目录
     */
    void packageZipByAppId(HttpServletResponse response, Long applicationId);

    /**
     * 产品版本关联的组件及关联服务依赖的组件, 每个组件版本一个目录
     */
    void packageZipByPdtId(HttpServletResponse response, Long productId);

    /**
     * 基础服务包: 父组件模板及已审批、可合并的服务版本的模板, 每个模板一个目录, 参数取值为空
     */
    void packageBaseZip(HttpServletResponse response);

    /**
     * 快捷生成: 模板用请求的五个值渲染
     */
    void quickPackageShellCmdZipByTempHeaderId(HttpServletResponse response, Long tempHeaderId, String name,
                                                String subModuleName, String hzeroVersion, String projectCode);

    /**
     * 多个选配, 每个选配一个目录
     */
    void batchExport(HttpServletResponse response, List<Long> configIdList);

    /**
     * 每个选配推送到其项目的Git仓库, 记录这一批
     */
    ConfigCartHeader batchUpload(List<Long> configIdList, String projectCode);
}
