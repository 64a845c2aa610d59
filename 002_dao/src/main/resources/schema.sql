-- The tables and columns that SubscriberDAO reads and writes (MySQL / MariaDB).
-- Dates are milliseconds; password and pin hold aes_ENCRYPT output.

CREATE TABLE subscriber (
	subscriber_id BIGINT AUTO_INCREMENT PRIMARY KEY,
	user_id VARCHAR(255),
	password VARBINARY(255),
	pin VARBINARY(255),
	first_name VARCHAR(255),
	last_name VARCHAR(255),
	full_name VARCHAR(255),
	email_id VARCHAR(255),
	mobile VARCHAR(255),
	dob VARCHAR(255),
	gender VARCHAR(255),
	address1 VARCHAR(255),
	address2 VARCHAR(255),
	city VARCHAR(255),
	country VARCHAR(255),
	pincode VARCHAR(255),
	phone1 VARCHAR(255),
	phone2 VARCHAR(255),
	creation_date BIGINT,
	modification_date BIGINT,
	registered_via VARCHAR(255),
	account_validated VARCHAR(255),
	account_status VARCHAR(255),
	secret_question VARCHAR(255),
	secret_answer VARCHAR(255),
	guardian_id BIGINT,
	vendor_subscriber_id BIGINT,
	user_type VARCHAR(255),
	cash_points DOUBLE,
	credit_points DOUBLE,
	is_tester VARCHAR(255),
	verified_email VARCHAR(255),
	verified_mobile VARCHAR(255)
);

CREATE TABLE subscriber_products (
	account_id BIGINT AUTO_INCREMENT PRIMARY KEY,
	subscriber_id BIGINT,
	product_conf_id BIGINT,
	random_number VARCHAR(255),
	status VARCHAR(255),
	reg_status INT,
	mode INT,
	creation_date BIGINT,
	modification_date BIGINT,
	date_registered VARCHAR(255),
	expiry_date BIGINT,
	valid_till VARCHAR(255),
	version VARCHAR(255),
	release_version VARCHAR(255),
	imei VARCHAR(255),
	secondary_imei VARCHAR(255),
	android_id VARCHAR(255),
	device_model VARCHAR(255),
	device_sms_port INT,
	useragent VARCHAR(255),
	resolution VARCHAR(255),
	gcm_id VARCHAR(255),
	imsi_flag VARCHAR(255),
	cell_id VARCHAR(255),
	latitude VARCHAR(255),
	longitude VARCHAR(255),
	k2 VARCHAR(255),
	k3 VARCHAR(255),
	invoice_number VARCHAR(255),
	invoice_amount VARCHAR(255),
	invoice_date VARCHAR(255),
	retailer_name VARCHAR(255),
	retailer_location VARCHAR(255),
	grade_id INT,
	board_id INT,
	rego_type_id INT,
	school_name VARCHAR(255),
	school_address VARCHAR(255),
	guardian_name VARCHAR(255),
	mobile VARCHAR(255),
	city VARCHAR(255)
);

CREATE TABLE subscriber_product_renewal (
	subscriber_id BIGINT,
	account_id BIGINT,
	card_id BIGINT,
	product_conf_id BIGINT,
	validity INT,
	reg_date BIGINT,
	release_version VARCHAR(255),
	imei VARCHAR(255),
	android_id VARCHAR(255),
	mode INT
);

CREATE TABLE subscriber_product_logs (
	subscriber_id BIGINT,
	account_id BIGINT,
	product_conf_id BIGINT,
	expiry_date BIGINT,
	invoice_number VARCHAR(255),
	invoice_amount VARCHAR(255),
	invoice_date VARCHAR(255),
	random_number VARCHAR(255),
	retailer_name VARCHAR(255),
	retailer_location VARCHAR(255),
	creation_date BIGINT,
	release_version VARCHAR(255),
	imei VARCHAR(255),
	android_id VARCHAR(255),
	device_model VARCHAR(255),
	guardian_name VARCHAR(255),
	k2 VARCHAR(255),
	log_type VARCHAR(255),
	mobile VARCHAR(255)
);

CREATE TABLE registeration_request (
	random_number VARCHAR(255),
	subscriber_id BIGINT,
	user_id VARCHAR(255),
	scratch_card VARCHAR(255),
	reg_date VARCHAR(255)
);

CREATE TABLE guest_table (
	guest_id BIGINT AUTO_INCREMENT PRIMARY KEY,
	partner_id BIGINT,
	product_id BIGINT,
	android_id VARCHAR(255),
	imei VARCHAR(255),
	subscriber_id BIGINT,
	creation_date BIGINT,
	modification_date BIGINT,
	is_updated VARCHAR(255),
	is_linked VARCHAR(255)
);

CREATE TABLE comm (
	subscriber_id BIGINT,
	account_id BIGINT,
	android_id VARCHAR(255),
	imei VARCHAR(255),
	mobile VARCHAR(255),
	creation_date BIGINT,
	modification_date BIGINT
);

CREATE TABLE comm_logs (
	subscriber_id BIGINT,
	account_id BIGINT,
	android_id VARCHAR(255),
	imei VARCHAR(255),
	mobile VARCHAR(255),
	mo_type VARCHAR(255),
	creation_date BIGINT
);

CREATE TABLE scratch_card_usage (
	account_id BIGINT,
	imei VARCHAR(255)
);

CREATE TABLE product_configuration (
	conf_id BIGINT,
	product_id BIGINT,
	conf_name VARCHAR(255),
	validity INT,
	conf_price DOUBLE,
	insurance_type VARCHAR(255)
);

CREATE TABLE conf_grade_mapping (
	product_conf_id BIGINT,
	grade_id BIGINT
);

CREATE TABLE grade_master (
	grade_id BIGINT,
	grade_name VARCHAR(255)
);

CREATE TABLE board_master (
	board_id BIGINT,
	board_name VARCHAR(255)
);

CREATE TABLE grade_board_mapping (
	grade_id BIGINT,
	board_id BIGINT
);
