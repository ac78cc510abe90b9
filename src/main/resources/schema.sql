CREATE TABLE IF NOT EXISTS hsmgt_comp_category (
    comp_category_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    category_code VARCHAR(60) NOT NULL,
    category_name VARCHAR(240) NOT NULL,
    parent_id BIGINT,
    category_type_code VARCHAR(60),
    deploy_template_code VARCHAR(60),
    form_code VARCHAR(60),
    enabled_flag TINYINT DEFAULT 1 NOT NULL,
    deploy_flag TINYINT DEFAULT 0,
    visible_flag TINYINT DEFAULT 1 NOT NULL,
    order_seq BIGINT,
    tenant_id BIGINT DEFAULT 0 NOT NULL,
    remark VARCHAR(480),
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_product_category (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    category_code VARCHAR(60) NOT NULL,
    category_name VARCHAR(240) NOT NULL,
    order_seq BIGINT,
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_lable (
    label_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    label_category_id BIGINT,
    label_code VARCHAR(60) NOT NULL,
    label_name VARCHAR(240) NOT NULL,
    enabled_flag TINYINT DEFAULT 1 NOT NULL,
    order_seq BIGINT,
    tenant_id BIGINT DEFAULT 0 NOT NULL,
    remark VARCHAR(480),
    define_type VARCHAR(30),
    type_code VARCHAR(60),
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_comp_temp_header (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    template_code VARCHAR(60) NOT NULL,
    template_name VARCHAR(240),
    template_tag_code VARCHAR(60),
    template_desc VARCHAR(480),
    version_number VARCHAR(60),
    enabled_flag TINYINT DEFAULT 1,
    remark VARCHAR(480),
    temp_type VARCHAR(30) DEFAULT 'line',
    op_flag VARCHAR(30),
    git_address VARCHAR(480),
    git_branch VARCHAR(240),
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_comp_temp_line (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    header_id BIGINT NOT NULL,
    template_line_name VARCHAR(240),
    path VARCHAR(480),
    template_type_code VARCHAR(60),
    remark VARCHAR(480),
    file_url VARCHAR(960),
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_comp_temp_param (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    line_id BIGINT,
    header_id BIGINT,
    param_code VARCHAR(60) NOT NULL,
    param_meaning VARCHAR(240),
    param_seq VARCHAR(30),
    remark VARCHAR(480),
    param_type_code VARCHAR(60),
    param_type_value VARCHAR(480),
    required_flag INT DEFAULT 0,
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_comp_header (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    component_code VARCHAR(60),
    component_name VARCHAR(240),
    component_desc VARCHAR(960),
    category_id BIGINT,
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_comp_line (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    component_id BIGINT,
    template_id BIGINT,
    template_code VARCHAR(60),
    component_modify_code VARCHAR(30),
    component_status_code VARCHAR(30),
    deploy_type_code VARCHAR(30),
    check_status VARCHAR(30),
    create_type_code VARCHAR(30),
    enabled_flag TINYINT DEFAULT 1,
    download_number BIGINT DEFAULT 0,
    version_size VARCHAR(60),
    component_version VARCHAR(60),
    remark VARCHAR(480),
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_app_category (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    category_code VARCHAR(60) NOT NULL,
    category_name VARCHAR(240) NOT NULL,
    order_seq BIGINT,
    enabled_flag TINYINT DEFAULT 1 NOT NULL,
    tenant_id BIGINT DEFAULT 0 NOT NULL,
    remark VARCHAR(480),
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_app_header (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(240),
    description VARCHAR(960),
    category_id BIGINT,
    tenant_id BIGINT DEFAULT 0 NOT NULL,
    team_id BIGINT,
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_app_line (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_header_id BIGINT NOT NULL,
    version VARCHAR(60),
    version_num BIGINT,
    status VARCHAR(30),
    description VARCHAR(960),
    template_code VARCHAR(60),
    doc_file_key VARCHAR(480),
    visible_flag TINYINT DEFAULT 0 NOT NULL,
    config_flag TINYINT DEFAULT 0 NOT NULL,
    merge_able_flag TINYINT DEFAULT 0 NOT NULL,
    doc_approval_flag TINYINT DEFAULT 0 NOT NULL,
    work_order_code VARCHAR(60),
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_app_depend (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_line_id BIGINT NOT NULL,
    component_id BIGINT,
    comp_line_id BIGINT,
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_app_member (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    data_id BIGINT NOT NULL,
    user_id BIGINT NOT NULL,
    role_code VARCHAR(30) NOT NULL,
    enabled_flag TINYINT DEFAULT 1 NOT NULL,
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_comp_member (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    data_id BIGINT NOT NULL,
    user_id BIGINT NOT NULL,
    role_code VARCHAR(30) NOT NULL,
    enabled_flag TINYINT DEFAULT 1 NOT NULL,
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_major_team_member (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    data_id BIGINT NOT NULL,
    user_id BIGINT NOT NULL,
    role_code VARCHAR(30) NOT NULL,
    enabled_flag TINYINT DEFAULT 1 NOT NULL,
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_comp_line_func_point (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    comp_line_id BIGINT NOT NULL,
    name VARCHAR(240),
    description VARCHAR(960),
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_product_header (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(240),
    description VARCHAR(960),
    category_id BIGINT,
    tenant_id BIGINT DEFAULT 0 NOT NULL,
    team_id BIGINT,
    logo_url VARCHAR(960),
    op_flag VARCHAR(30),
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_product_line (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    header_id BIGINT NOT NULL,
    version VARCHAR(60),
    version_num BIGINT,
    status VARCHAR(30),
    description VARCHAR(960),
    visible_flag TINYINT DEFAULT 0 NOT NULL,
    config_flag TINYINT DEFAULT 0 NOT NULL,
    doc_approval_flag TINYINT DEFAULT 0 NOT NULL,
    work_order_code VARCHAR(60),
    update_date TIMESTAMP,
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_product_depend (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    product_line_id BIGINT NOT NULL,
    depend_type VARCHAR(30),
    header_id BIGINT,
    line_id BIGINT,
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_product_member (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    data_id BIGINT NOT NULL,
    user_id BIGINT NOT NULL,
    role_code VARCHAR(30) NOT NULL,
    enabled_flag TINYINT DEFAULT 1 NOT NULL,
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_project (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    project_name VARCHAR(240) NOT NULL,
    group_name VARCHAR(240),
    description VARCHAR(960),
    enabled_flag TINYINT DEFAULT 1,
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_project_member (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    project_id BIGINT NOT NULL,
    user_id BIGINT NOT NULL,
    role_code VARCHAR(30),
    enabled_flag TINYINT DEFAULT 1,
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_user_favorite (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id BIGINT NOT NULL,
    fav_type_code VARCHAR(30) NOT NULL,
    fav_source_code BIGINT NOT NULL,
    version_id BIGINT NOT NULL,
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_config_self (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    parent_id BIGINT DEFAULT 0 NOT NULL,
    config_name VARCHAR(240),
    template_code VARCHAR(60),
    app_line_id BIGINT,
    product_line_id BIGINT,
    cart_flag TINYINT DEFAULT 0 NOT NULL,
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_config_project (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    config_id BIGINT NOT NULL,
    project_code VARCHAR(60),
    git_address VARCHAR(480),
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_comp_param_value (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    component_id BIGINT,
    config_id BIGINT,
    param_id BIGINT NOT NULL,
    param_value VARCHAR(4000),
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_config_service_library (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_line_id BIGINT NOT NULL,
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_config_cart_header (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    project_code VARCHAR(60),
    config_ids VARCHAR(4000),
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_document_catalog (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    parent_id BIGINT,
    catalog_name VARCHAR(240) NOT NULL,
    enabled_flag TINYINT DEFAULT 1 NOT NULL,
    tenant_id BIGINT DEFAULT 0 NOT NULL,
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hsmgt_menu_func_catalog (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    source_id BIGINT NOT NULL,
    parent_id BIGINT,
    catalog_name VARCHAR(240) NOT NULL,
    enabled_flag TINYINT DEFAULT 1 NOT NULL,
    created_by BIGINT, creation_date TIMESTAMP, last_updated_by BIGINT, last_update_date TIMESTAMP
);
