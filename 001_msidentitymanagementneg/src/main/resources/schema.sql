CREATE TABLE IF NOT EXISTS users (
    id UUID PRIMARY KEY,
    username VARCHAR(100) NOT NULL,
    password VARCHAR(100),
    name VARCHAR(100),
    last_name VARCHAR(100),
    email VARCHAR(150),
    enabled BOOLEAN,
    created_user VARCHAR(100),
    created_at TIMESTAMP,
    updated_user VARCHAR(100),
    updated_at TIMESTAMP
);

CREATE TABLE IF NOT EXISTS roles (
    id UUID PRIMARY KEY,
    name VARCHAR(100) NOT NULL
);

CREATE TABLE IF NOT EXISTS users_roles (
    id UUID PRIMARY KEY,
    user_id UUID REFERENCES users (id),
    role_id UUID REFERENCES roles (id)
);
