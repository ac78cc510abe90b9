/*
 * Provides site-level label administration: management and app-side listings, detail, create,
 * update, status change and two delete paths. All of these delegate to LabelService except the
 * management delete, which calls LabelRepository directly. Update, remove and updateStatus first
 * check the body's security token with SecurityTokenHelper, while appRemove does not. Creation
 * follows the organization controller's steps but keeps a client-supplied label code. Handlers
 * marked permissionLogin require only a signed-in user rather than a granted SITE permission.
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

import java.util.Objects;

import org.zenvarel.component.app.service.LabelService;
import org.zenvarel.component.domain.entity.Label;
import org.zenvarel.component.domain.repository.LabelRepository;
import org.zenvarel.component.infra.constant.EncryptConstant;
import org.zenvarel.component.infra.util.TlsBuilder;
import org.hzero.boot.platform.code.builder.CodeRuleBuilder;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.hzero.starter.keyencrypt.core.Encrypt;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 平台级标签管理
 */
@Api(tags = "label-Site")
@RestController("LabelSiteController.v1")
@RequestMapping("/v1/component/labels")
public class LabelSiteController extends BaseController implements EncryptConstant  {

	/**
	 * Used only by remove, which deletes by primary key without going through the service.
	 */
	@Autowired
	private LabelRepository labelRepository;
	/**
	 * Handles every read and write except the management delete.
	 */
	@Autowired
	private LabelService labelService;
	/**
	 * Generates a label code in create when the request carries none.
	 */
	@Autowired
	private CodeRuleBuilder codeRuleBuilder;

	/**
	 * 查询标签列表
	 */
	@ApiOperation(value = "预定义/自定义的标签列表")
	@Permission(level = ResourceLevel.SITE)
	@CustomPageRequest
	@GetMapping("/label-categories")
	public ResponseEntity<Page<Label>> list(@RequestParam(required = false) String labelCode,
											@RequestParam(required = false) String labelName,
											@RequestParam(required = false) String typeCode,
											@RequestParam String defineType,
											@RequestParam(required = false) Boolean enabledFlag,
											@ApiIgnore @SortDefault(value = {"orderSeq", "labelId"},
													direction = Sort.Direction.ASC) PageRequest pageRequest){
		// Management listing goes through selectByPage. The app-side listing below uses
		// selectLabelByDefinedType, so the two may return different rows for the same parameters.
		return Results.success(labelService.selectByPage(pageRequest, Label.builder()
				.labelCode(labelCode)
				.defineType(defineType)
				.labelName(labelName)
				.typeCode(typeCode)
				.enabledFlag(enabledFlag).build()));
	}

	/**
	 * 应用端查询标签列表
	 */
	@ApiOperation(value = "应用端预定义/自定义的标签列表")
	@Permission(level = ResourceLevel.SITE, permissionLogin = true)
	@CustomPageRequest
	@GetMapping("/app/label-categories")
	public ResponseEntity<Page<Label>> appList(@RequestParam(required = false) String labelCode,
											@RequestParam(required = false) String labelName,
											@RequestParam(required = false) Boolean enabledFlag,
											@RequestParam String defineType,
											@RequestParam(required = false) String typeCode,
											@ApiIgnore @SortDefault(value = {"orderSeq", "labelId"},
													direction = Sort.Direction.ASC) PageRequest pageRequest){
		// Builds the same probe as the organization controller's listing, but this route needs
		// only a login.
		return Results.success(labelService.selectLabelByDefinedType(pageRequest, Label.builder()
				.labelCode(labelCode)
				.labelName(labelName)
				.enabledFlag(enabledFlag)
				.defineType(defineType)
				.typeCode(typeCode).build()));
	}

	/**
	 * 标签明细
	 */
	@ApiOperation(value = "标签明细")
	@Permission(level = ResourceLevel.SITE)
	@GetMapping(value = "/{labelId}")
	public ResponseEntity<Label> detail(@PathVariable(value = "labelId") @Encrypt Long labelId){
		// Because of @Encrypt, labelId arrives encrypted in the path and is decrypted on binding.
		// The probe carries only that id into queryLabelDetail.
		Label label = new Label();
		label.setLabelId(labelId);
		return Results.success(labelService.queryLabelDetail(label));
	}

	/**
	 * 创建标签
	 */
	@ApiOperation(value = "创建标签")
	@Permission(level = ResourceLevel.SITE, permissionLogin = true)
	@PostMapping
	public ResponseEntity<Label> create(@RequestBody Label label) {
		// Validates before any field is filled in, as the organization controller does.
		validObject(label);
		// Every label created here goes to the default tenant, overriding the body.
		label.setTenantId(BaseConstants.DEFAULT_TENANT_ID);
		// Translations are built from labelName and remark only when the body carries none.
		if (label.get_tls() == null) {
			label.set_tls(TlsBuilder.builder()
					.addTl("labelName",label.getLabelName())
					.addTl("remark",label.getRemark())
					.build().getTls());
		}
		// Generates a code only when labelCode is null; a supplied code is kept and passed to
		// createLabel.
		if (Objects.isNull(label.getLabelCode())) {
			label.setLabelCode(codeRuleBuilder.generateCode("HSOP.LABEL_CODE",null));
		}

		return Results.success(labelService.createLabel(label));
	}

	/**
	 * 修改标签
	 */
	@ApiOperation(value = "修改标签")
	@Permission(level = ResourceLevel.SITE)
	@PutMapping
	public ResponseEntity<Label> update(@RequestBody Label label) {
		// The token sent with the label must match the one issued for its key, so a body whose id
		// was altered is rejected before updateLabel runs.
		SecurityTokenHelper.validToken(label);
		return Results.success(labelService.updateLabel(label));
	}

	/**
	 * 删除标签
	 */
	@ApiOperation(value = "删除标签")
	@Permission(level = ResourceLevel.SITE)
	@DeleteMapping
	public ResponseEntity<Label> remove(@RequestBody Label label) {
		SecurityTokenHelper.validToken(label);
		// Deletes straight through the repository by the label's primary key once the token
		// passes. deleteAfterCheck is not consulted, so this path skips whatever checks the
		// app-side delete applies.
		labelRepository.deleteByPrimaryKey(label);
		return Results.success();
	}

	/**
	 * 应用端删除标签
	 */
	@ApiOperation(value = "应用端删除标签")
	@Permission(level = ResourceLevel.SITE, permissionLogin = true)
	@DeleteMapping("/app-side")
	public ResponseEntity<Object> appRemove(@RequestBody Label label) {
		// Uses the service's checked delete with no token validation, and any logged-in user can
		// reach this route.
		labelService.deleteAfterCheck(label);
		return Results.success();
	}

	/**
	 * 启用/禁用标签
	 */
	@ApiOperation(value = "启用/禁用标签")
	@Permission(level = ResourceLevel.SITE)
	@PutMapping("/enable-disable")
	public ResponseEntity<Label> updateStatus(@RequestBody Label label) {
		// Checks the token the same way update does, then passes the label to updateStatus.
		SecurityTokenHelper.validToken(label);
		return Results.success(labelService.updateStatus(label));
	}
}
