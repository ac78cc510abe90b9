/*
 * Exposes organization-path label endpoints for a filtered paged listing, creation and checked
 * deletion, each delegating to LabelService after request-level preparation. Creation validates
 * the body, forces the default tenant, fills missing translations from the label's own name and
 * remark, and always replaces the label code with a generated one before saving. The
 * organizationId in the path is bound as tenantId in two handlers, but no handler uses it.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.CustomPageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.zenvarel.component.app.service.LabelService;
import org.zenvarel.component.domain.entity.Label;
import org.zenvarel.component.infra.util.TlsBuilder;
import org.hzero.boot.platform.code.builder.CodeRuleBuilder;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 标签管理
 */
@Api(tags = "Label")
@RestController("LabelController.v1")
@RequestMapping("/v1/{organizationId}/component/labels")
public class LabelController extends BaseController {

	/**
	 * Carries all reads and writes. The listing uses selectLabelByDefinedType, creation uses
	 * createLabel and deletion uses deleteAfterCheck.
	 */
	@Autowired
	private LabelService labelService;
	/**
	 * Source of the label code that create assigns to every new label.
	 */
	@Autowired
	private CodeRuleBuilder codeRuleBuilder;

	/**
	 * 查询标签列表
	 */
	@ApiOperation(value = "预定义/自定义的标签列表")
	@Permission(level = ResourceLevel.ORGANIZATION)
	@CustomPageRequest
	@GetMapping("/label-categories")
	public ResponseEntity<Page<Label>> list(@PathVariable(value = "organizationId") Long tenantId,
												  @RequestParam(required = false) String labelCode,
												  @RequestParam(required = false) String labelName,
												  @RequestParam(required = false) Boolean enabledFlag,
												  @RequestParam String defineType,
												  @RequestParam(required = false) String typeCode,
												  @ApiIgnore @SortDefault(value = {"orderSeq", "labelId"},
														  direction = Sort.Direction.ASC) PageRequest pageRequest){
		// defineType is required. Optional parameters the client leaves out stay null in the
		// probe. The path tenantId is not put into the probe, so it does not narrow the result.
		return Results.success(labelService.selectLabelByDefinedType(pageRequest, Label.builder()
				.labelCode(labelCode)
				.labelName(labelName)
				.enabledFlag(enabledFlag)
				.defineType(defineType)
				.typeCode(typeCode).build()));
	}

	/**
	 * 创建标签
	 */
	@ApiOperation(value = "创建标签")
	@Permission(level = ResourceLevel.ORGANIZATION)
	@PostMapping
	public ResponseEntity<Label> create(@PathVariable(value = "organizationId") Long tenantId,
										@RequestBody Label label) {
		// Runs validation on the body first, so an invalid label fails before the tenant,
		// translations or code are touched.
		validObject(label);
		// Overrides any tenant the client sent, so labels created here always belong to the
		// default tenant, whatever organization the path names.
		label.setTenantId(BaseConstants.DEFAULT_TENANT_ID);
		// Runs only when the client sent no translation map; a map that is present is kept as
		// sent.
		if (label.get_tls() == null) {
			// Seeds the translations of labelName and remark from the values on the body, so a
			// label created without _tls still has entries for both fields.
			label.set_tls(TlsBuilder.builder()
					.addTl("labelName",label.getLabelName())
					.addTl("remark",label.getRemark())
					.build().getTls());
		}
		// Always assigns a code from the HSOP.LABEL_CODE rule and discards any labelCode in the
		// request. The site controller's create generates one only when labelCode is null.
		label.setLabelCode(codeRuleBuilder.generateCode("HSOP.LABEL_CODE",null));
		return Results.success(labelService.createLabel(label));
	}

	/**
	 * 删除标签
	 */
	@ApiOperation(value = "删除标签")
	@Permission(level = ResourceLevel.ORGANIZATION)
	@DeleteMapping
	public ResponseEntity<Object> remove(@RequestBody Label label) {
		// Delegates to the service's checked delete. Unlike the site-level remove, no security
		// token check runs here first.
		labelService.deleteAfterCheck(label);
		return Results.success();
	}
}
